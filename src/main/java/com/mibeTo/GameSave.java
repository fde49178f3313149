package com.mibeTo;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** Something GameRecord can save and load under a record name. */
public interface GameSave {
	void writefile(ObjectOutputStream os) throws Exception;

	void loadfile(ObjectInputStream is) throws Exception;
}

package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import com.mibeTo.GameImage;
import com.mibeTo.GameLibrary;

import java.util.ArrayList;

public class GameUnit extends com.mibeTo.Module {

    ShootBase shootBase;
    private Bitmap teachbgBitmap;
    Bitmap[][] player;
    Bitmap[][] part;
    Bitmap[] footpart;
    Bitmap[] fireballbitmap;
    Bitmap[] hyperbitmap;
    Bitmap[] crowbitmap;
    Bitmap[] poisoneffectbitmap;
    Bitmap[] speedline;
    Bitmap[] itembitmap;
    Bitmap[] baoshidaoju;
    Bitmap[] itemThunderBitmap;
    Bitmap[] itemBurnedBitmap;
    Bitmap[] speeddown;
    Bitmap[] itemFrozen;
    Bitmap[] itemScarecrowbitmap;
    Bitmap[] itemTornado;
    Bitmap[] liwubitmap;

    Bitmap itemFrame;
    Bitmap itemFramesuo;
    Bitmap shadowBitmap;
    Bitmap gamepause;
    Bitmap[] numberBitmaps;
    Bitmap[] timeslot;
    Bitmap[] itemcoinBitmap;
    Bitmap[] itemgemBitmap;
    Bitmap[] itemhtcBitmap;

    Bitmap Hourglass;

    byte[] QueueList;
    byte[] SpecialQueueList;

    PlayerUnit[] SpecialplayerUnit;
    float SortEdge = 0;
    int sortwidth = 0;

    Bitmap[][] objectBitmap;
    int[] bigrefreshx;

    int[] refreshx;
    int[] refreshbigfreshx;
    int[] refreshfreshx;

    private int i_GambleSpeedtime;
    public byte B_GambleSpeedState;

    int B_crazyshoot;
    int B_crazyshoottime;
    Bitmap[] turniproot;
    GameButton[] itemButton;
    ObjectUnit[] root;
    ArrayList<Unit> units;
    int MaxLine;
    int itemheight;

    short[] StagePlayer;

    private Bitmap[] recoverbitmap;

    // The frame index grows as the enemy's hp drops, clamped to [0, maxFrame]
    private byte getHurtFrame(int maxFrame,EnemyUnit enemy) {
        // The byte casts wrap before the clamp, so maxFrame and the percentage result must stay
        // within byte range.
        byte tempdis = (byte) (maxFrame - (byte) GameLibrary.getPercent(
            enemy.hp, maxFrame + 1, enemy.hpmax));
        return (byte) Math.min(maxFrame, Math.max(tempdis, 0));
    }

    /**
     * Returns the first unit of type 0 in the given state, or null if there is none. Every type-0
     * unit must be a PlayerUnit, or the cast throws.
     */
    private PlayerUnit getPlayerUnit(byte state) {
        PlayerUnit unit = null;
        int length = units.size();
        for (int i = 0; i < length; i++) {
            if (units.get(i).getType() == 0) {
                if (units.get(i).getState() == state) {
                    unit = (PlayerUnit) units.get(i);
                    break;
                }
            }
        }
        return unit;
    }

    private Matrix getScreenMatrix(float percent, float num, byte direction,
        int x, int y) {
        Matrix matrix = new Matrix();
        float upside = GameLibrary
            .getPercent(Math.min(
                Math.max(GameLibrary.getPercent(percent, 100,
                    GameMainModule.i_bottomlimit), 0), 100), 6, 100);
        float stretch = 1 + 0 * upside / 6;
        if (stretch < 1) {
            stretch = 1;
        } else if (stretch > 1) {
            stretch = 1;
        }
        // A direction of 0 negates the x scale, mirroring the bitmap horizontally about (x / 2,
        // y), where x / 2 is integer division.
        matrix.setScale(direction == 0 ? -(num * stretch) : num
            * stretch, num * stretch, x / 2, y);
        return matrix;
    }

    /**
     * Picks a random start slot for an object lenth slots wide and sets its occupancy flags. Types
     * 3 and 6 use the MaxLine - 1 positions between lanes; all others use the MaxLine lane
     * positions.
     */
    private byte getlocation(short type, int lenth) {
        int refreshlenth = lenth - 1;
        int[] refshbig = bigrefreshx;
        int[] refreshfresh = refreshbigfreshx;
        if (type != 3
            && type != 6) {
            refshbig = refreshx;
            refreshfresh = refreshfreshx;
        }
        byte location = (byte) GameLibrary.getIntRandom(0, refshbig.length - 1);
        // This keeps the whole span inside the array. With 6 slots and lenth 3, a roll of 5
        // becomes 3, covering slots 3 to 5. lenth above the array length gives a negative slot.
        if (location + refreshlenth > refshbig.length - 1) {
            location = (byte) (refshbig.length - 1 - refreshlenth);
        }

        if (refreshfresh[location] != 0) {
            boolean flag = false;
            for (int i = 0; i < refreshfresh.length; i++) {
                if (refreshfresh[i] == 0) {
                    flag = true;
                    refreshfresh[location] = 1;
                    break;

                }
                // When every flag is non-zero, a new random slot is drawn and clamped the same
                // way. That slot is not checked against the flags.
                if (i == refreshfresh.length - 1 && flag == false) {
                    location = (byte) GameLibrary.getIntRandom(0, refshbig.length - 1);
                    if (location + refreshlenth > refshbig.length - 1) {
                        location = (byte) (refshbig.length - refreshlenth - 1);
                    }
                }
            }
        } else {
            refreshfresh[location] = 1;
        }
        // This method only sets flags and never clears them.
        for (int i = 0; i < refreshlenth; i++) {
            refreshfresh[location + i] = 1;
        }
        return location;
    }

    private void initCrazyShoot() {
        this.B_crazyshoot = 1;
        B_crazyshoottime = 0;
    }

    private void initGambleSpeed(byte speedstate) {
        B_GambleSpeedState = speedstate;
        i_GambleSpeedtime = 0;
    }

    private void initItem() {
        // The button count is taken from B_equitem before initequitem runs. Buttons sit 10 px
        // apart from x = 10, so a 60 px frame gives x = 10, 80, 150. itemFrame must already be
        // loaded.
        this.itemButton = new GameButton[GameData.B_equitem.length];
        for (int i = 0; i < GameData.B_equitem.length; i++) {
            this.itemButton[i] = new GameButton(i, 10 + (itemFrame.getWidth() + 10) * i,
                10, itemFrame.getWidth(), itemFrame.getHeight(), 0);
        }
        GameData.initequitem();
        // In mode 1, every slot is emptied (-1) after initequitem.
        if (GameStageWait.B_mode == 1) {
            for (int i = 0; i < GameData.B_equitem.length; i++) {
                GameData.B_equitem[i][0] = -1;
            }
        }
    }

    private void initItemUse() {

    }

    private void initObject() {
        this.refreshx = new int[this.MaxLine];
        // The between-lane array is one shorter than the lane array, so MaxLine must be at least
        // 1.
        this.bigrefreshx = new int[this.MaxLine - 1];
        this.refreshfreshx = new int[this.refreshx.length];
        this.refreshbigfreshx = new int[this.bigrefreshx.length];
        initrefreshlocation();
        int index = 0;

        this.root = new ObjectUnit[4];
        // In mode 3, no roots are created and every position stays 0.
        if (GameStageWait.B_mode != 3) {
            for (int i = 0; i < root.length; i++) {
                // The four roots sit side by side, centred on the screen, with their centres half
                // a height above the bottom limit. For width 100 on an 800 px screen, x = 250,
                // 350, 450, 550.
                this.root[i] = new ObjectUnit(this.shootBase, 0,
                    GameSetting.GameScreenWidth / 2 - this.objectBitmap[0][0].getWidth() * 4 / 2
                        + this.objectBitmap[0][0].getWidth() * i
                        + this.objectBitmap[0][0].getWidth() / 2, GameMainModule.i_bottomlimit
                        - this.objectBitmap[0][0].getHeight() / 2, this.objectBitmap[0][0]
                        .getWidth(), this.objectBitmap[0][0].getHeight());
                this.units.add(this.root[i]);
            }

            int everylocationwidth = GameSetting.GameScreenWidth / MaxLine;
            for (int i = 0; i < MaxLine; i++) {
                // These are lane centres. For an 800 px screen and MaxLine 5, the step is 160,
                // giving x = 80, 240, 400, 560, 720. The midpoints are 160, 320, 480, 640.
                this.refreshx[i] = GameSetting.GameScreenWidth / 2 - (MaxLine) * everylocationwidth
                    / 2 + (i + 1) * everylocationwidth - everylocationwidth / 2;
                if (i > 0 && i <= this.MaxLine - 1) {
                    this.bigrefreshx[index] = (this.refreshx[i - 1] + (this.refreshx[i] - this.refreshx[i - 1]) / 2);
                    index++;

                }
            }
        }
    }

    private void initQueue() {
        int length = this.units.size();
        for (int i = 0; i < length; i++) {
            Unit unit = this.units.get(i);
            if (unit.getType() == 0) {
                PlayerUnit player = (PlayerUnit) unit;
                if (player.getState() == 0) {
                    // Entries are only set, never cleared here. Queue indices must be below
                    // QueueList.length.
                    this.QueueList[player.getQueueIndex()] = 1;
                }
            }
        }

    }

    private void initSpecialQueue() {
        // A value of -1 marks an empty slot. The slots are counted first so the array has exactly
        // one entry per unit.
        int length = 0;
        for (int i = 0; i < this.SpecialQueueList.length; i++) {
            if (this.SpecialQueueList[i] != -1) {
                length++;
            }
        }
        this.SpecialplayerUnit = new PlayerUnit[length];

        int index = 0;
        for (int i = 0; i < this.SpecialQueueList.length; i++) {
            if (this.SpecialQueueList[i] != -1) {
                int index2 = i;
                // With exactly two special units, the second is placed at position 2 rather than
                // 1.
                if (this.SpecialplayerUnit.length == 2 && index == 1) {
                    index2 = 2;
                }
                // x counts back from SortEdge by sortwidth per position and is then measured from
                // the right edge. Even positions sit at pad top plus pad height. Odd positions sit
                // half a pad height higher: for inity 300 and height 40, that gives 340 and 320.
                float initx = this.SortEdge - this.sortwidth * index2;
                float inity = this.shootBase.pad.inity
                    + this.shootBase.padbitmap[0].getHeight() - index2 % 2
                    * this.shootBase.padbitmap[0].getHeight() / 2;

                this.SpecialplayerUnit[index] = new PlayerUnit(this.shootBase,
                    this.SpecialQueueList[i], GameSetting.GameScreenWidth - initx, inity,
                    this.player[this.SpecialQueueList[i]][0].getWidth(),
                    this.player[this.SpecialQueueList[i]][0].getHeight(), 0,
                    (byte) i);
                index++;

            }
        }
    }

    private void initTornado() {
        // This spawns at the right edge, half an item height below the middle of the play area.
        // itemTornado is only loaded when item 7 is equipped.
        ItemUse tornadoUnit = new ItemUse(7,
            GameSetting.GameScreenWidth, GameMainModule.i_toplimit
                + (GameMainModule.i_bottomlimit - GameMainModule.i_toplimit) / 2
                + this.itemheight / 2, this.itemTornado[0].getWidth(),
            this.itemTornado[0].getHeight(), 0, 0);
        this.units.add(tornadoUnit);
    }

    private void initpartpic(int enemyid) {
        String name = "Enemy/part" + enemyid;
        if (enemyid == 4) {
            name = "gamble/wing1";
        }
        // The frame count comes from EnemyData.Partlength. Enemy 4 takes its parts from a
        // different image.
        this.part[enemyid] = GameImage.getAutoSizecutBitmap(name,
            EnemyData.Partlength[enemyid], 1, (byte) 0);
        if (enemyid == 6) {
            // Mirrored copies of the parts
            this.footpart = new Bitmap[this.part[enemyid].length];
            for (int i = 0; i < this.footpart.length; i++) {
                Matrix matrix = new Matrix();
                // This flips each part about its own centre.
                matrix.setScale(-1, 1, this.part[enemyid][i].getWidth() / 2,
                    this.part[enemyid][i].getHeight() / 2);
                this.footpart[i] = Bitmap.createBitmap(this.part[enemyid][i], 0, 0,
                    this.part[enemyid][i].getWidth(),
                    this.part[enemyid][i].getHeight(), matrix, true);

            }
        }
    }

    private void initpic() {
        if (GameStageWait.B_mode == 2) {
            this.teachbgBitmap = GameImage.getImage("selectlevel/select");
        }
        GamePause2 gp = new GamePause2(GamePause2.B_GamePause);
        gp.initialize();
        // This is set after initialize(), so the pause state is 0 whatever initialize() left.
        GamePause2.B_Pausestate = 0;
        this.Hourglass = GameImage.getImage("GameBg/shalou");
        this.speedline = GameImage.getAutoSizecutBitmap("Player/speedline", 4, 1,
            (byte) 0);
        String[] objectString = {"GameBg/shuzhuang" + GameData.B_shootbaseLv2,
            "effect/ketchup"};
        this.objectBitmap = new Bitmap[2][];
        // initObject reads objectBitmap[0][0], so this must run before it.
        this.objectBitmap[0] = GameImage.getAutoSizecutBitmap(objectString[0], 4, 1, (byte) 0);
        this.objectBitmap[1] = GameImage.getAutoSizecutBitmap(objectString[1], 3, 1, (byte) 0);
        // StagePlayer and SpecialQueueList are read just below, so these calls must come first.
        initstageEnemy();
        initstagePlayer();
        short[] playType = null;
        for (int i = 0; i < this.StagePlayer.length; i++) {
            playType = Library.addshortarray(playType, this.StagePlayer[i]);
        }
        for (int i = 0; i < this.SpecialQueueList.length; i++) {
            if (this.SpecialQueueList[i] != -1) {
                playType = Library.addshortarray(playType, (short) this.SpecialQueueList[i]);
            }
        }
        // Only types in use are loaded; other entries stay null.
        this.player = new Bitmap[PlayerData.Reloadtime.length][];
        for (int i = 0; i < playType.length; i++) {
            this.player[playType[i]] = GameImage.getAutoSizecutBitmap(
                PlayerData.playerString[playType[i]], PlayerData.PicLength[playType[i]], 1,
                (byte) 0);
            // Type 6 also needs type 7 and the root effect. Type 8 needs types 9 and 11.
            if (playType[i] == 6) {
                this.player[7] = GameImage.getAutoSizecutBitmap(
                    PlayerData.playerString[7],
                    PlayerData.PicLength[7], 1, (byte) 0);
                this.turniproot = GameImage.getAutoSizecutBitmap("effect/root", 4, 1, (byte) 0);
            } else if (playType[i] == 8) {
                this.player[9] = GameImage.getAutoSizecutBitmap(
                    PlayerData.playerString[9], PlayerData.PicLength[9], 1, (byte) 0);
                this.player[11] = GameImage.getAutoSizecutBitmap(
                    PlayerData.playerString[11], PlayerData.PicLength[11], 1, (byte) 0);
            } else if (playType[i] == 4) {
                this.poisoneffectbitmap = GameImage.getAutoSizecutBitmap(
                    "effect/poison", 6, 1, (byte) 0);
            }
        }
        this.speeddown = GameImage.getAutoSizecutBitmap("effect/speeddown", 3, 1, (byte) 0);

        String[] playeffectString = {"effect/boom",
            "effect/fireball"};
        this.hyperbitmap = GameImage.getAutoSizecutBitmap(playeffectString[0], 5, 1, (byte) 0);
        this.fireballbitmap = GameImage.getAutoSizecutBitmap(playeffectString[1], 4, 1, (byte) 0);

        this.shadowBitmap = GameImage
            .getImage((GameStageWait.B_mode == 3 ? "shadow1"
                : "shadow"));
        // Item ids index this array, so they must be 0 to 10.
        this.itembitmap = new Bitmap[11];
        if (GameStageWait.B_mode == 2) {
            this.itembitmap[0] = GameImage.getImage("item/item" + 0);
            this.itemThunderBitmap = new Bitmap[1];
            this.itemThunderBitmap[0] = GameImage.getImage("itemuse/fire");
            this.itemBurnedBitmap = GameImage.getAutoSizecutBitmap("itemuse/burned",
                4, 1, (byte) 0);
        }
        byte[][] equiptem = null;
        // With this flag on, icons come from every entry in ItemData.B_item instead of the
        // equipped items.
        if (GameSetting.baoshidaoju) {
            this.baoshidaoju = new Bitmap[3];
            this.baoshidaoju[0] = GameImage.getImage("item/frame1");
            this.baoshidaoju[1] = GameImage.getImage("item/frame2");
            this.baoshidaoju[2] = GameImage.getImage("item/frame3");
            equiptem = ItemData.B_item;
        } else {
            if (GameStageWait.B_mode == 1) {
                // In mode 1, clearing the equipment before the loop means no item images are
                // loaded.
                GameData.B_equitem = new byte[][]{{-1, 0}, {-1, 0}, {-1, 0}};
            }

            equiptem = GameData.B_equitem;
        }
        for (int i = 0; i < equiptem.length; i++) {
            if (equiptem[i][0] != -1) {
                this.itembitmap[equiptem[i][0]] = GameImage
                    .getImage(("item/item") + equiptem[i][0]);
                // These items need effect sprites in addition to their icons; the others need only
                // the icon.
                switch (equiptem[i][0]) {
                    case 0:
                        this.itemThunderBitmap = new Bitmap[1];
                        this.itemThunderBitmap[0] = GameImage.getImage("itemuse/fire");
                        this.itemBurnedBitmap = GameImage.getAutoSizecutBitmap(
                            "itemuse/burned", 4, 1, (byte) 0);
                        break;
                    case 1:
                        this.itemFrozen = GameImage.getAutoSizecutBitmap("effect/frozen", 3,
                            1, (byte) 0);
                        break;
                    case 9:
                        this.itemScarecrowbitmap = GameImage.getAutoSizecutBitmap(
                            "itemuse/scarecrow", 3, 1, (byte) 0);
                        this.crowbitmap = GameImage.getAutoSizecutBitmap("effect/crow",
                            5, 1, (byte) 0);
                        break;
                    case 7:
                        this.itemTornado = GameImage.getAutoSizecutBitmap("effect/wind", 3,
                            1, (byte) 0);
                        break;
                    case 10:
                        this.recoverbitmap = GameImage.getAutoSizecutBitmap("effect/hp1", 5,
                            1, (byte) 0);
                        break;
                }
            }
        }
        if (GameStageWait.B_mode == 1) {
            GameData.B_equitem = new byte[][]{{-1, 0}, {-1, 0}, {-1, 0}};
        }

        this.itemFrame = GameImage.getImage("item/frame0");
        this.itemFramesuo = GameImage.getImage("item/suo2");
        // There is one frame per entry in GameData.chars.
        this.numberBitmaps = GameImage.getAutoSizecutBitmap("item/num1", GameData.chars.length,
            1, (byte) 0);
        this.timeslot = GameImage.getNolimitAutoSizeImage("function/timeslot");
        this.itemcoinBitmap = GameImage.getAutoSizecutBitmap("function/moneyicon", 4, 1, (byte) 0);
        this.itemgemBitmap = GameImage.getAutoSizecutBitmap("function/gem", 4, 1, (byte) 0);
        if (GameSetting.MODE_HTC) {
            this.itemhtcBitmap = GameImage.getAutoSizecutBitmap("gamble/htccoin", 4, 1, (byte) 0);
        }
        this.liwubitmap = GameImage.getAutoSizecutBitmap("function/liwu", 1, 1, (byte) 0);

        this.gamepause = GameImage.getImage("pause/gamepause");
        initwordpic();
    }

}

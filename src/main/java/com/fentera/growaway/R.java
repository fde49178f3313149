package com.fentera.growaway;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int GameManager=0x7f060003;
        public static final int dddd_image1=0x7f060001;
        public static final int dddd_layout1=0x7f060000;
        public static final int dddd_text2=0x7f060002;
    }
    public static final class layout {
        public static final int dlg=0x7f030000;
        public static final int main=0x7f030001;
    }
    public static final class raw {
        public static final int atk=0x7f040000;
        public static final int bg0=0x7f040001;
        public static final int boom=0x7f040002;
        public static final int boss=0x7f040003;
        public static final int buy=0x7f040004;
        public static final int changeitem=0x7f040005;
        public static final int charge=0x7f040006;
        public static final int click=0x7f040007;
        public static final int die=0x7f040008;
        public static final int diemetal=0x7f040009;
        public static final int dienormal=0x7f04000a;
        public static final int dropitem=0x7f04000b;
        public static final int droppickup=0x7f04000c;
        public static final int eat=0x7f04000d;
        public static final int enemyatk=0x7f04000e;
        public static final int equip=0x7f04000f;
        public static final int fire=0x7f040010;
        public static final int fly=0x7f040011;
        public static final int fog=0x7f040012;
        public static final int gamblelose=0x7f040013;
        public static final int gamblereward=0x7f040014;
        public static final int gamblewin=0x7f040015;
        public static final int gamebegin=0x7f040016;
        public static final int getreward=0x7f040017;
        public static final int gotoequip=0x7f040018;
        public static final int hurt=0x7f040019;
        public static final int hyper=0x7f04001a;
        public static final int hyperboom=0x7f04001b;
        public static final int ice=0x7f04001c;
        public static final int icebreak=0x7f04001d;
        public static final int intoground=0x7f04001e;
        public static final int jump=0x7f04001f;
        public static final int kapian=0x7f040020;
        public static final int ketchup=0x7f040021;
        public static final int light=0x7f040022;
        public static final int lose=0x7f040023;
        public static final int putitem=0x7f040024;
        public static final int recover=0x7f040025;
        public static final int reload=0x7f040026;
        public static final int result=0x7f040027;
        public static final int scare=0x7f040028;
        public static final int shock=0x7f040029;
        public static final int shoot=0x7f04002a;
        public static final int skill=0x7f04002b;
        public static final int stageoff=0x7f04002c;
        public static final int stageon=0x7f04002d;
        public static final int startstage=0x7f04002e;
        public static final int stonedie=0x7f04002f;
        public static final int stun=0x7f040030;
        public static final int summon=0x7f040031;
        public static final int timeup=0x7f040032;
        public static final int touch=0x7f040033;
        public static final int touchwall=0x7f040034;
        public static final int weatherlight=0x7f040035;
        public static final int win=0x7f040036;
        public static final int wind=0x7f040037;
        public static final int winding=0x7f040038;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
        public static final int language=0x7f050002;
    }
}

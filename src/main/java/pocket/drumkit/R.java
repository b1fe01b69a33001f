package pocket.drumkit;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int button_bd=0x7f060002;
        public static final int button_bg=0x7f06000b;
        public static final int button_cb=0x7f060006;
        public static final int button_hh=0x7f060005;
        public static final int button_ht=0x7f060009;
        public static final int button_lt=0x7f060008;
        public static final int button_rt=0x7f06000c;
        public static final int button_sd=0x7f060003;
        public static final int tableRow1=0x7f060001;
        public static final int tableRow2=0x7f060004;
        public static final int tableRow3=0x7f060007;
        public static final int tableRow4=0x7f06000a;
        public static final int textView1=0x7f06000d;
        public static final int textView2=0x7f060000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int bassdrum=0x7f040000;
        public static final int bongo=0x7f040001;
        public static final int cymbal=0x7f040002;
        public static final int hihat=0x7f040003;
        public static final int hitom=0x7f040004;
        public static final int lowtom=0x7f040005;
        public static final int rattle=0x7f040006;
        public static final int snaredrum=0x7f040007;
    }
    public static final class string {
        public static final int Bassdrum=0x7f050002;
        public static final int Bongo=0x7f050008;
        public static final int Cymbal=0x7f050007;
        public static final int DrumKit=0x7f05000b;
        public static final int Help=0x7f05000c;
        public static final int HiHat=0x7f050004;
        public static final int HighTom=0x7f050006;
        public static final int Kettle=0x7f050009;
        public static final int LowTom=0x7f050005;
        public static final int Rattle=0x7f05000a;
        public static final int SnareDrum=0x7f050003;
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}

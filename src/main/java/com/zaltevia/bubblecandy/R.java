package com.zaltevia.bubblecandy;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int cancel=0x7f020000;
        public static final int cb_close=0x7f020001;
        public static final int cb_frame=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int more=0x7f020004;
        public static final int ok=0x7f020005;
        public static final int quit=0x7f020006;
    }
    public static final class string {
        public static final int app_id=0x7f030000;
        public static final int app_name=0x7f030006;
        public static final int base64EncodedPublicKey=0x7f030002;
        public static final int facebook=0x7f030003;
        public static final int googlePlus=0x7f030005;
        public static final int leaderboard_high_scores=0x7f030001;
        public static final int twitter=0x7f030004;
    }
}

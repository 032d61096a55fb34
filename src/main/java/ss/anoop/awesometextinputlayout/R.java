package ss.anoop.awesometextinputlayout;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int animatedTextSize = 0x7f030033;

        public static final int animationDuration = 0x7f030034;

        public static final int borderColor = 0x7f030064;

        public static final int borderWidth = 0x7f030067;

        public static final int cornerRadius = 0x7f03010d;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] AwesomeTextInputLayout = {
            0x7f030033,
            0x7f030034,
            0x7f030064,
            0x7f030067,
            0x7f03010d
        };

        public static final int AwesomeTextInputLayout_animatedTextSize = 0;

        public static final int AwesomeTextInputLayout_animationDuration = 1;

        public static final int AwesomeTextInputLayout_borderColor = 2;

        public static final int AwesomeTextInputLayout_borderWidth = 3;

        public static final int AwesomeTextInputLayout_cornerRadius = 4;
    }
}

package androidx.test.core;

public final class R {

    private R() {
    }

    public static final class id {
        public static final int view_tree_lifecycle_owner = 2131297838;

        private id() {
        }
    }

    public static final class style {
        public static final int WhiteBackgroundDialogTheme = 2131821258;
        public static final int WhiteBackgroundTheme = 2131821259;

        private style() {
        }
    }
}

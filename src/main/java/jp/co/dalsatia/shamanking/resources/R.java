package jp.co.dalsatia.shamanking.resources;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int filepaths = 0x7f0d0001;

        private xml() {
        }
    }

    public static final class string {
        public static final int firebase_google_client_id = 0x7f0a001c;
        public static final int test_firebase_google_client_id = 0x7f0a0025;

        private string() {
        }
    }
}

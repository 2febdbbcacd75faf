package com.download.library;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int download_click_open = 0x7f11005c;
        public static final int download_coming_soon_download = 0x7f11005d;
        public static final int download_current_downloaded_length = 0x7f11005e;
        public static final int download_current_downloading_progress = 0x7f11005f;
        public static final int download_download_fail = 0x7f110060;
        public static final int download_file_download = 0x7f110061;
        public static final int download_paused = 0x7f110062;
        public static final int download_tips = 0x7f110063;
        public static final int download_trickter = 0x7f110064;
    }

    public static final class xml {
        private xml() {
        }

        public static final int download_files_public = 0x7f140000;
    }
}

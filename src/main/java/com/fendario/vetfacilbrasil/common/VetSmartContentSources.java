package com.fendario.vetfacilbrasil.common;

import com.fendario.vetfacilbrasil.MyApplication;

public class VetSmartContentSources {

    /**
     * The app's private files folder, where downloads and shared images are written (the file
     * provider exposes it as files-path ".").
     */
    public static String contentFolderPath() {
        return MyApplication.Companion.getInstance().getFilesDir().getAbsolutePath();
    }
}

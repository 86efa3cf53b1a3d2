/*
 * Carousel page that adds a subtitle to the title and image address kept by the library's Page.
 */
package com.fendario.vetfacilbrasil.companies;

import androidx.annotation.Nullable;

import cn.dalvavex.infiniteindicator.OnPageClickListener;
import cn.dalvavex.infiniteindicator.Page;

public class CustomPageHighlight extends Page {
    /**
     * Stays empty unless the subtitle constructor is used.
     */
    public String subtitle = "";

    public CustomPageHighlight(Object imageAddress){
        super(  imageAddress);
    }

    public CustomPageHighlight(@Nullable String title,  Object imageAddress, @Nullable OnPageClickListener listener){
        super( title, imageAddress, listener);
    }

    /**
     * The fragment passes a drug's active ingredients as the subtitle.
     */
    public CustomPageHighlight(@Nullable String title,  Object imageAddress, String subtitle){
        super( title, imageAddress );
        this.subtitle = subtitle;
    }
}

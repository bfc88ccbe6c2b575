package com.my.tatoo.myphoto.sticker;

/**
 * One tattoo picture, by its path inside the assets folder (e.g. "tattoo1/a.png").
 */
public class TattooItem {
    public String path;
}

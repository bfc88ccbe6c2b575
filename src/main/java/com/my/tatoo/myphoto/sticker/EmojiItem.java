package com.my.tatoo.myphoto.sticker;

/**
 * One emoji picture, by its path inside the assets folder (e.g. "emoji1/a.png").
 */
public class EmojiItem {
    public String path;
}

package com.prinetec.watchpass.data;

/**
 * One clock of the gallery: its face and the label shown under it.
 */
public class CharacterData {

    public final int image;
    public final String name;

    public CharacterData(int image, int size, CharacterFailData failData, String tag, String name) {
        this.image = image;
        this.name = name;
    }
}

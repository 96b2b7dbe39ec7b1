package com.prinetec.watchpass.data;

/**
 * What a clock shows on a failed unlock; nothing reads it yet.
 */
public class CharacterFailData {

    public CharacterFailData(int image, int size, int sound, String name) {
    }
}

package com.belvolix;

/**
 * Receives wallpaper scroll offsets together with a column and row.
 */
public interface IOffsetsChanged {
    public void offsetsChanged(float aXOffset, float aYOffset, float Offset, float Offset2, int col, int row);
}

package com.belvolix;

/**
 * Receives wallpaper scroll offsets together with their steps and pixel offsets.
 */
public interface IOffsetsChanged {
    public void offsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset);
}

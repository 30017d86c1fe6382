/*
 * One board square's integer type; matches set it to 0, meaning cleared.
 */
package com.sy.android;

/**
 *
 * @Description: 格子（每个格子有对应的类型
 */
public final class Cell {

    public Cell() {
    }

    public Cell(final int type) {
        this.type = type;
    }

    public int type;
}

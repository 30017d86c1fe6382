/*
 * Describes a straight run of board cells between two l endpoints, along a (the column in
 * GemBoard) when direction is 0 and along b otherwise; findSegments builds these, and
 * findConnection walks them with length() and pointAt(i).
 */
package com.sy.board;

import javax.microedition.b.l;

final class PathSegment {
    final GemBoard board;
    int direction;
    l start;
    l end;

    public PathSegment(GemBoard gemboard, int direction, l p1, l p2) {
        board = gemboard;
        this.direction = direction;
        start = p1;
        end = p2;
    }

    // Number of cells covered; direction 0 runs along x, otherwise along y.
    public final int length() {
    	int length;
    	
        if (direction == 0) {
            length = Math.abs(start.a - end.a) + 1;
            
        } else {
            length = Math.abs(start.b - end.b) + 1;
        }
        return length;
    }

    /**
     * Steps i cells from start toward end on the run's axis, i = 0 giving start's position and i
     * above length() clamped to length(). For start (3, 2), end (3, 5) and direction 1, length()
     * is 4 and pointAt(2) gives (3, 4).
     */
    public final l pointAt(int i) {
        l result = start.a();
        if (i > length()) {
            i = length();
        }

        if (direction == 0) {
            result.b = start.b;
            if (start.a < end.a) {
               result.a = start.a + i;
            }

            if (start.a > end.a) {
               result.a = start.a - i;
            }
        } else {
            result.a = start.a;
            if (start.b < end.b) {
               result.b = start.b + i;
            }

            if (start.b > end.b) {
               result.b = start.b - i;
            }
        }

        return result;
    }
}

package com.jjoe64.graphview;

/**
 * Stand-in for GraphView 3 (not served by any registry): one point of a series.
 */
public interface GraphViewDataInterface {
    double getX();

    double getY();
}

package app.display;

import com.badlogic.gdx.graphics.OrthographicCamera;

import geometry.Point2;

/**
 * The regions GraphicsUtils.findPlacement searches in turn for a free spot: first the part of the
 * board the camera shows, then the whole board; UNKNOWN ends the search. Each is scanned from its
 * top-left corner to the right, row by row downwards.
 */
public enum ComponentGraphic {
    SECTOR_0 {
        @Override
        public int minX(OrthographicCamera camera, float zoom) {
            return (int) (camera.position.x - camera.viewportWidth * zoom / 2f);
        }

        @Override
        public int maxX(OrthographicCamera camera, float zoom) {
            return (int) (camera.position.x + camera.viewportWidth * zoom / 2f);
        }

        @Override
        public int minY(OrthographicCamera camera, float zoom) {
            return (int) (camera.position.y - camera.viewportHeight * zoom / 2f);
        }

        @Override
        public int maxY(OrthographicCamera camera, float zoom) {
            return (int) (camera.position.y + camera.viewportHeight * zoom / 2f);
        }
    },
    SECTOR_1,
    UNKNOWN;

    /** The board the circuit is drawn on: 100 by 80 cells of 32. */
    public static final int BOARD_WIDTH = 3200;
    public static final int BOARD_HEIGHT = 2560;

    public int minX(OrthographicCamera camera, float zoom) {
        return 0;
    }

    public int maxX(OrthographicCamera camera, float zoom) {
        return this == UNKNOWN ? 0 : BOARD_WIDTH;
    }

    public int minY(OrthographicCamera camera, float zoom) {
        return 0;
    }

    public int maxY(OrthographicCamera camera, float zoom) {
        return this == UNKNOWN ? 0 : BOARD_HEIGHT;
    }

    /** The top-left corner of the region, snapped to the grid. */
    public Point2 startPoint(OrthographicCamera camera, float zoom) {
        return GraphicsUtils.snapToGrid(minX(camera, zoom), maxY(camera, zoom));
    }

    /** One grid cell to the right. */
    public float stepX() {
        return 32f;
    }

    /** One component height down. */
    public float stepY(int height) {
        return -height;
    }
}

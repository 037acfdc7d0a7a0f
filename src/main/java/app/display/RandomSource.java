package app.display;

import java.util.Random;

/** The random numbers of the simulation models. */
public final class RandomSource {
    private RandomSource() {
    }

    public static final Random random = new Random();
}

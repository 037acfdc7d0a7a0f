package unit;

/** Text unit types as TextUnits packs them: Sp is 1L << 32, Em 2L << 32 (Compose's TextUnitType). */
public final class UnitTypes {
    public static final long UNSPECIFIED = 0L;
    public static final long SP = 4294967296L;
    public static final long EM = 8589934592L;

    private UnitTypes() {
    }

    public static boolean equal(long a, long b) {
        return a == b;
    }
}

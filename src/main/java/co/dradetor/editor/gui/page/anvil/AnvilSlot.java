/*
 * Maps the anvil's three slot indices to names, and raw click slots back to them.
 */
package co.dradetor.editor.gui.page.anvil;

/**
 * The slots of an anvil: two inputs and the renamed output.
 */
public enum AnvilSlot {
    INPUT_LEFT(0),
    INPUT_RIGHT(1),
    OUTPUT(2);

    private final int slot;

    AnvilSlot(int slot) {
        this.slot = slot;
    }

    public int getSlot() {
        return slot;
    }

    /**
     * The anvil slot at this index, or null outside the anvil.
     */
    public static AnvilSlot bySlot(int slot) {
        // A linear search over three values; any index other than 0, 1 or 2 gives null.
        for (AnvilSlot anvilSlot : values()) {
            if (anvilSlot.slot == slot) {
                return anvilSlot;
            }
        }
        return null;
    }
}

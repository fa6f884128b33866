/*
 * Lists the sort orders, each with a numeric id and the Android string resource that labels it.
 */
package braletro.mmit.com.formulary.model;

import braletro.mmit.com.formulary.R;

public enum SortType {

    LIVES(0, R.string.lives),
    NAME(1, R.string.name),
    STATUS(2, R.string.status);

    public final int id;
    private final int nameResource;

    SortType(int id, int nameResource) {
        this.nameResource = nameResource;
        this.id = id;
    }

    public int getNameResource() {
        return nameResource;
    }

    /**
     * Matches on the id field, not the ordinal: 1 gives NAME, and an unknown id such as 3 gives
     * null.
     */
    public static SortType getFromId(final int id) {
        for (SortType type : SortType.values()) {
            if (type.id == id) {
                return type;
            }
        }

        return null;
    }
}

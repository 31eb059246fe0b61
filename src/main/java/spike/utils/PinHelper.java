package spike.utils;

/**
 * The digits of a PIN being typed, up to a fixed length.
 */
public class PinHelper {

    private static final int LENGTH = 4;

    private final StringBuilder digits = new StringBuilder(LENGTH);

    public int getLength() {
        return LENGTH;
    }

    /** Number of digits typed so far. */
    public int getPos() {
        return digits.length();
    }

    /** Adds a digit; false (and nothing added) once the PIN is complete. */
    public boolean append(char digit) {
        if (isCompleted()) {
            return false;
        }
        digits.append(digit);
        return true;
    }

    /** Removes the last digit; false when there is none. */
    public boolean backtrack() {
        if (digits.length() == 0) {
            return false;
        }
        digits.setLength(digits.length() - 1);
        return true;
    }

    public boolean isCompleted() {
        return digits.length() == LENGTH;
    }

    public void clear() {
        digits.setLength(0);
    }

    @Override
    public String toString() {
        return digits.toString();
    }
}

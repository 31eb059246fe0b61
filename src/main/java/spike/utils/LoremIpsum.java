package spike.utils;

import java.util.Random;

/**
 * Placeholder text: a random number of words of the classic Lorem ipsum passage.
 */
public class LoremIpsum {

    private static final String[] WORDS = ("lorem ipsum dolor sit amet consectetur adipiscing elit "
            + "sed do eiusmod tempor incididunt ut labore et dolore magna aliqua").split(" ");

    private final Random random = new Random();
    private int minWords = 1;
    private int maxWords = 1;

    /** Between {@code min} and {@code max} words, both included. */
    public LoremIpsum setWordCount(int min, int max) {
        this.minWords = min;
        this.maxWords = max;
        return this;
    }

    @Override
    public String toString() {
        int count = minWords + random.nextInt(maxWords - minWords + 1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(WORDS[i % WORDS.length]);
        }
        return sb.toString();
    }
}

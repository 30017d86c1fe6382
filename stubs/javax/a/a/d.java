package javax.a.a;

/**
 * Stand-in for the billing service that takes purchases (the real service cannot be had here).
 * It answers unpaid: a(int) calls back only after a test's own call to answerPaid(true).
 */
public final class d {
    private static boolean paid;
    private final c callback;

    public d(c callback) {
        this.callback = callback;
    }

    /**
     * Asks for the purchase with this code; calls back only when set to answer paid.
     */
    public void a(int code) {
        if (paid) {
            callback.a();
        }
    }

    /**
     * For tests only: makes the stand-in answer paid (true) or unpaid (false).
     */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }
}

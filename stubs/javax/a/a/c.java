package javax.a.a;

/**
 * Stand-in for the billing service's callback (the real service cannot be had here):
 * a() is called when a purchase is paid.
 */
public interface c {
    void a();
}

package unnamed;

/**
 * The splash screen's insets listener: pads its root layout like every other screen.
 */
public final class InsetsListener extends RootInsetsListener {

    public InsetsListener() {
        super(0);
    }
}

package cassava.stub;

/** The wallet area's endpoints. */
final class WalletRoutes {
    private WalletRoutes() {
    }

    static void register(StubServer s) {
    }
}

package cassava.stub;

/** The mining area's endpoints. */
final class MiningRoutes {
    private MiningRoutes() {
    }

    static void register(StubServer s) {
    }
}

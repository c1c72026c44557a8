package cassava.stub;

/** The step area's endpoints. */
final class StepRoutes {
    private StepRoutes() {
    }

    static void register(StubServer s) {
    }
}

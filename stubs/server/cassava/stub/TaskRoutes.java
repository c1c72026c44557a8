package cassava.stub;

/** The task area's endpoints. */
final class TaskRoutes {
    private TaskRoutes() {
    }

    static void register(StubServer s) {
    }
}

package cassava.stub;

/** One account of the stub server. */
public final class User {
    public long id;
    public String email;
    public String password;
    public String nickName;
    public String token;
}

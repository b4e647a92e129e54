package app.dialog;

/**
 * The login listener MyApplication registers at start; the code calls nothing on it.
 */
public class LoginHandler {
}

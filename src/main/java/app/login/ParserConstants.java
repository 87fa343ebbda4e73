package app.login;

/** Marker of the parser classes. */
public interface ParserConstants {
}

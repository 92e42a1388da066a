package subtitle;

// How a parser hands on what it parses.
public class ParseOptions {
}

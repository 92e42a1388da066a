package loading;

// What one load of media fetched.
public class LoadInfo {
}

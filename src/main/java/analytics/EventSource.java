package analytics;

// Where in the playback an event happened.
public class EventSource {
}

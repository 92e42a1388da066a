package tasks;

// The result that an ad request's future completes with.
public class ResultData {
}

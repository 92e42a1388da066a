package sensitivity;

// Handed in by the host: the content sensitivity of its view.
public interface SensitivityHandler {
    /**
     * level is an int code for the view's sensitivity.
     */
    void setSensitivity(int level);

    int getSensitivity();
}

/*
 * Holds the host's sensitivity handler for the channel to use.
 */
package sensitivechannel;

public class SensitivityChannel {
    public sensitivity.SensitivityHandler handler;
}

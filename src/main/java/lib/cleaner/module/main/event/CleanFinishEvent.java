package lib.cleaner.module.main.event;

/**
 * Posted on BusManager when a clean has ended, so the home gauges refresh.
 */
public class CleanFinishEvent {
}

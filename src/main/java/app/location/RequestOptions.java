package app.location;

public class RequestOptions {
    private int quality;
    private double timeout;
    private double distance;
    private double speed;
    private boolean passive;
    private boolean singleShot;
    private boolean lowPower;
    public RequestOptions(int quality, double timeout, double distance, double speed, boolean passive, boolean singleShot, boolean lowPower) {
        this.quality = quality;
        this.timeout = timeout;
        this.distance = distance;
        this.speed= speed;
        this.passive = passive;
        this.singleShot = singleShot;
        this.lowPower = lowPower;
    }

    public double getSpeed() {
        return speed;
    }
    public double getDistance() {
        return distance;
    }
    public int getQuality() {
        return quality;
    }
    public double getTimeout() {
        return timeout;
    }
    public boolean getSingleShot() {
        return singleShot;
    }
    public boolean getLowPower() {
        return lowPower;
    }
    public boolean getPassive() {
        return passive;
    }
}

package provider;

public interface InstanceProvider {
    Instance create();

    class Instance {
    }
}

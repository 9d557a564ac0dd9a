package initialization;

import java.util.Map;

/**
 * Stand-in for Play services' initialization status: adapter statuses by adapter name.
 */
public interface InitializationStatus {
  Map<String, AdapterStatus> getAdapterStatusMap();
}

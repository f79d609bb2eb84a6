package tai.mengzhu.circle.entity;

/**
 * Final class with no fields or methods; instances carry no data beyond their type.
 */
public final class RefreshWorksEvent {
}

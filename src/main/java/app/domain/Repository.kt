package app.domain

/**
 * Marker of the asset repository (AssetRepository). The asset use cases hold it under this type;
 * their callers cast it back to AssetRepository.
 */
interface Repository

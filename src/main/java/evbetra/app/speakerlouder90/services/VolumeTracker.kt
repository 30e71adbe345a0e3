package evbetra.app.speakerlouder90.services

/** Music volume range and level seen by the service when it first reads them. */
class VolumeTracker(val service: SoundService, val maxVolume: Int, val currentVolume: Int)

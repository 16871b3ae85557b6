package app.dive.callbacks

import android.os.Bundle
import android.view.View
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.extensions.ExtensionsManager
import androidx.camera.video.internal.audio.AudioSource
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingSeiMessageQueue
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.media3.exoplayer.source.preload.PreloadManagerListener
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.media3.extractor.ts.SeiReader
import app.dive.media.CueOutput

/**
 * The library roles of CallbackDispatcher, moved here unchanged with their interfaces: CameraX's
 * completers (CameraRepository.b, LiveDataObservable.a, ExtensionsManager.b, AudioSource.a), core's
 * InputConnectionCompat.a, and media3's track selection factories, SEI consumers, player and
 * preload listener events, subtitle cue consumers (types 20 and 21 of accept) and FLAC seek
 * timestamp converter, which call those libraries' minified or protected members. No file builds a
 * CallbackDispatcher of this package in these roles (the ones built are type 5, a navigation item
 * listener, and type 24, an error consumer). This file stays out of the build.
 */
class CallbackDispatcherLibraryCopies(
    val target: Any,
    private val type: Int
) : CallbackToFutureAdapter.Resolver<Any>,
    InputConnectionCompat.OnCommitContentListener,
    ListenerSet.IterationFinishedEvent<Any>,
    ListenerSet.Event<Any>,
    DefaultTrackSelector.TrackInfo.Factory,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    BinarySearchSeeker.SeekTimestampConverter,
    ReorderingSeiMessageQueue.SeiConsumer,
    Consumer<Any> {

    /**
     * Types 7, 8 and 9 hand the completer to the camera repository, the observable and the
     * extensions manager; any other type hands it to the audio source.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any? {
        return when (type) {
            7 -> CameraRepository.b(target as CameraRepository, completer)
            8 -> LiveDataObservable.a(target as LiveDataObservable<*>, completer)
            9 -> ExtensionsManager.b(target as ExtensionsManager, completer)
            else -> AudioSource.a(target as AudioSource, completer)
        }
    }

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?,
    ): Boolean {
        return InputConnectionCompat.a(target as View, inputContentInfo, flags, opts)
    }

    override fun createAdaptiveTrackSelection(trackSelectionDefinition: ExoTrackSelection.Definition): ExoTrackSelection? {
        return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, trackSelectionDefinition)
    }

    override fun create(rendererIndex: Int, trackGroup: TrackGroup, formatSupport: IntArray): List<*> {
        return DefaultTrackSelector.b(
            target as DefaultTrackSelector.Parameters,
            rendererIndex,
            trackGroup,
            formatSupport,
        )
    }

    /**
     * Type 19 passes SEI data to the MP4 extractor; any other type passes it to the SEI reader.
     */
    override fun consume(pts: Long, data: ParsableByteArray) {
        when (type) {
            19 -> FragmentedMp4Extractor.a(target as FragmentedMp4Extractor, pts, data)
            else -> SeiReader.a(target as SeiReader, pts, data)
        }
    }

    override fun invoke(listener: Any, flags: FlagSet) {
        SimpleBasePlayer.s(target as SimpleBasePlayer, listener as Player.Listener, flags)
    }

    /**
     * Type 14 reports a source to each preload listener; any other type reports a
     * PreloadException.
     */
    override fun invoke(listener: Any) {
        when (type) {
            14 -> BasePreloadManager.e(target as MediaSource, listener as PreloadManagerListener)
            else -> BasePreloadManager.d(target as PreloadException, listener as PreloadManagerListener)
        }
    }

    /**
     * The binary search runs over FLAC sample numbers, not time. For example, at 44,100 Hz,
     * 1,000,000 µs maps to sample 44,100.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    override fun accept(state: Any) {
        when (type) {
            20 -> SubtitleExtractor.a(target as SubtitleExtractor, state as CuesWithTiming)

            21 -> {
                val cuesWithTiming = state as CuesWithTiming
                (target as CueOutput).onCues(cuesWithTiming)
            }
        }
    }
}

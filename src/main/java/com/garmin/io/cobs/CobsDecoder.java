package com.garmin.io.cobs;

import android.util.Log;

public class CobsDecoder {

    public static final String LOG_TAG = "CobsDecoder";

    public byte[] buffer = new byte[1024];

    public enum ReadState {
        EXPECTING_CODE, EXPECTING_DATA
    }

    @SuppressWarnings({"ManualArrayCopy", "ForLoopReplaceableByForEach"})
    public byte[] decode(byte[] inputBuffer, int offset, int length) throws CobsDecodeException
    {
        if (offset < 0 || length < 0){
            throw new IndexOutOfBoundsException("offset and length must be positive");
        }
        if (offset + length > inputBuffer.length) {
            throw new IndexOutOfBoundsException("offset + length is greater than buffer.length");
        }
        if (inputBuffer.length == 0) {
            return new byte[0];
        }

        if (this.buffer.length < length) {
            this.buffer = new byte[length];
        }
        byte[] buffer = this.buffer;

        // index just past the last input byte to decode
        int end = offset + length;

        // initialize decoder state
        int codeChunkSize = 0;
        int outputBufferIndex = 0;
        ReadState state = ReadState.EXPECTING_CODE;

        while (offset < end) {
            switch (state) {
                case EXPECTING_CODE: {
                    int codeVal = inputBuffer[offset] & 0xFF;
                    codeChunkSize = codeVal;
                    offset++;

                    if (codeVal == 1) {
                        // code zero was encountered

                        if (offset < end) {
                            // if the frame does not end here, flag the zero

                            if (outputBufferIndex >= buffer.length) {
                                throw new CobsDecodeException(CobsDecodeFailure.DECODE_BUFFER_OVERRUN);
                            }

                            buffer[outputBufferIndex++] = 0;
                        }

                        state = ReadState.EXPECTING_CODE;
                    } else {
                        state = ReadState.EXPECTING_DATA;
                    }
                    break;
                }

                case EXPECTING_DATA: {
                    // read codeChunkSize bytes from the buffer
                    for (int i = 1; i < codeChunkSize; i++) {

                        if (offset >= end) {
                            Log.e(LOG_TAG, "Encode overrun; buffer length: " + length);
                            throw new CobsDecodeException(CobsDecodeFailure.ENCODE_BUFFER_OVERRUN);
                        }

                        byte dataByte = inputBuffer[offset];
                        offset++;

                        if (outputBufferIndex >= buffer.length) {
                            Log.e(LOG_TAG, "Decode overrun; buffer length: " + buffer.length);
                            throw new CobsDecodeException(CobsDecodeFailure.DECODE_BUFFER_OVERRUN);
                        }
                        buffer[outputBufferIndex++] = dataByte;
                    }

                    // if the frame ends here, do not flag the zero
                    if (offset >= end) {
                        state = ReadState.EXPECTING_CODE;
                        break;
                    }

                    // add an implicit zero byte if all possible remaining code values have not
                    // been used up
                    if (codeChunkSize < 0xFF) {
                        // check for an overrun of the decode buffer before writing to it
                        if (outputBufferIndex > buffer.length) {
                            // Log an error
                            Log.e(LOG_TAG, "Decode overrun; buffer length: " + buffer.length);
                            throw new CobsDecodeException(CobsDecodeFailure.DECODE_BUFFER_OVERRUN);
                        }
                        
                        // If the decode buffer is already full at this point, skip adding this
                        // trailing zero byte, which would otherwise be trimmed from the final output
                        if(outputBufferIndex != buffer.length) {
                            buffer[outputBufferIndex++] = 0;
                        }
                    }

                    state = ReadState.EXPECTING_CODE;

                    break;
                }

                default: {
                    Log.e(LOG_TAG, "Decoder in unknown state: " + state);
                    throw new CobsDecodeException(CobsDecodeFailure.UNKNOWN_STATE);
                }
            }
        }

        if (state == ReadState.EXPECTING_DATA) {
            Log.e(LOG_TAG, "Decoder unexpectedly in state 'expecting data' at end of read frame.");
            throw new CobsDecodeException(CobsDecodeFailure.UNEXPECTED_END_OF_FRAME);
        }

        byte[] output = new byte[outputBufferIndex];

        System.arraycopy(buffer, 0, output, 0, outputBufferIndex);

        return output;
    }

}

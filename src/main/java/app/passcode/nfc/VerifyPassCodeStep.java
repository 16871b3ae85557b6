/*
 * Handles each reply in the verify sequence: step 0 the select reply, step 1 the challenge, and
 * any higher step the verification status. Each stage either ends the run through the owning
 * command with a response code, or sends the next APDU with a fresh instance for the following
 * step.
 */
package app.passcode.nfc;

import apdu.ApduCallback;
import apdu.ApduTransferChannel;

import com.garmin.device.nfc.NfcPassCodeResponse;

public final class VerifyPassCodeStep implements ApduCallback
{

    public final int                   step;
    public final VerifyPassCodeCommand owner;

    public VerifyPassCodeStep(VerifyPassCodeCommand inst, int step)
    {
        super();
        this.step = step;
        owner = inst;
    }

    @Override
    public final void onResponse(ApduTransferChannel channel, byte[] response)
    {
        switch (step)
        {
        case 0: // select phase
        {
            if (!PassCodeCrypto.isSuccessResponse(response))
            {
                // selection failed
                VerifyPassCodeCommand.LOG.error("Failed to start CRS Applet");
                owner.sendStatusCode(channel, 3, false);
                return;
            }

            VerifyPassCodeCommand.LOG.trace("Sending GET_CHALLENGE_COMMAND");

            // send get challenge command
            channel.sendApdu(PassCodeCrypto.GET_CHALLENGE_COMMAND, new VerifyPassCodeStep(owner, 1));
            break;
        }
        case 1:// send confirm pass code apdu
        {
            // The challenge reply must hold 8 challenge bytes followed by 90 00; otherwise the run
            // ends with code 8.
            if ( (response.length < 10) || ( ( (int)response[8] & 0xFF) != 0x90 || ( (int)response[9] & 0xFF) != 0))
            {
                owner.sendStatusCode(channel, 8, false);
                return;
            }

            byte[] output = new byte[32];
            // The status was checked just above, so a non-zero result here comes from a missing
            // SHA-256 provider and is reported as code 2.
            if (0 != PassCodeCrypto.deriveKeyDigest(response, owner.passCode, output))
            {
                owner.sendStatusCode(channel, 2, false);
                return;
            }
            // 38 bytes: 4 header bytes, the length byte, the 32-byte digest and Le.
            byte[] buffer = new byte[32 + 6];
            buffer[0] = (byte)0x80; // CLA
            buffer[1] = (byte)0x20; // INS
            buffer[2] = 0x00; // P1
            buffer[3] = 0x00; // P2
            buffer[4] = 32; // len
            System.arraycopy(output, 0, buffer, 5, 32);

            buffer[buffer.length - 1] = 0x00; // Le

            VerifyPassCodeCommand.LOG.trace("Sending pass code verification command");

            // send the challenge response and provide handler for processing reply
            channel.sendApdu(buffer, new VerifyPassCodeStep(owner, 2));
            break;
        }
        default:
        {
            // handle reply and finish

            int sw1 = (int)response[0] & 0xFF;

            // Only SW1 is tested here, so any 90xx status counts as success.
            if (sw1 == 0x90)
            {
                owner.sendStatusCode(channel, 0, true);
            }
            else if ( (sw1 == 0x69) && ( ( ( (int)response[1]) & 0xFF) == 0x85))
            {
                // 6985 maps to code 20 here, whereas SetPassCodeStep maps the same status to 11.
                owner.sendStatusCode(channel, 20, false);
            }
            else if ( ( (sw1 & 0xFF) == 0x63))
            {
                // SW2 carries the remaining retry count
                int remain = ( ( (int)response[1]) & 0xFF);
                // Code 14 carries the retry count from SW2, so 63 02 reports 2 retries left.
                NfcPassCodeResponse nfcPasscodeResponse = new NfcPassCodeResponse();
                nfcPasscodeResponse.updateResponseCode(14, false);
                nfcPasscodeResponse.updateRemainingRetry(remain);
                owner.finishVerify(channel, nfcPasscodeResponse);
            }
            else if ( (sw1 == 0x67) && ( ( ( (int)response[1]) & 0xFF) == 0x00))
            {
                owner.sendStatusCode(channel, 18, false);
            }
            else if ( ( (sw1 == 0x69) && ( ( ( (int)response[1]) & 0xFF) == 0x83))) /* SW: 6983 */
            {
                NfcPassCodeResponse nfcPasscodeResponse = new NfcPassCodeResponse();
                // 6983 gives code 12 with a retry count of -1, unlike the 63xx case, which reports
                // the count from SW2.
                nfcPasscodeResponse.updateRemainingRetry(-1);
                nfcPasscodeResponse.updateResponseCode(12, false);
                owner.finishVerify(channel, nfcPasscodeResponse);
            }
            else if ( ( (sw1 == 0x6A) && ( ( ( (int)response[1]) & 0xFF) == 0x80))) /* SW: 6A80 */
            {
                owner.sendStatusCode(channel, 17, false);
            }
            else if ( ( (sw1 == 0x6A) && ( ( ( (int)response[1]) & 0xFF) == 0x86))) /* SW: 6A86 */
            {
                owner.sendStatusCode(channel, 16, false);
            }
            else
            {
                // verify failed - catch all
                owner.sendStatusCode(channel, 19, false);
            }

            return;
        }
        }
    }
}

/*
 * One callback per exchange in the set-passcode sequence, where step says which reply is being
 * handled. Each successful stage sends the next command with a new instance for the following
 * step. Step 0 checks the select reply, step 1 turns the certificate into the encrypted auth
 * command, and any other step maps the final status word to a response code.
 */
package app.passcode.nfc;

import apdu.ApduCallback;
import apdu.ApduTransferChannel;

public final class SetPassCodeStep implements ApduCallback
{

    public final int step;

    public final SetPassCodeCommand owner;

    public SetPassCodeStep(SetPassCodeCommand inst, int step)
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
        case 0:
        {
            // check response after select.
            if (!PassCodeCrypto.isSuccessResponse(response))
            {
                // selection failed
                SetPassCodeCommand.LOG.error("Failed to start CRS applet");
                // A failed or short select reply ends the run with code 3 before the certificate
                // is requested.
                owner.finishSetPassCode(channel, 3, false);
                return;
            }
            SetPassCodeCommand.LOG.trace("Sending GET_CERTIFICATE_COMMAND");
            channel.sendApdu(PassCodeCrypto.GET_CERTIFICATE_COMMAND, new SetPassCodeStep(owner, 1));
            break;
        }

        case 1:
        {
            final byte[] commandData = new byte[128];
            // runInitialAuth fills commandData with the 128-byte encrypted block and returns 0, or
            // an error code that is passed on unchanged as the response code.
            final int ret = PassCodeCrypto.runInitialAuth(owner.passCode, owner.keyReference, owner.keyVersion, owner.chipType, response, commandData);
            if (ret != 0)
            {
                owner.finishSetPassCode(channel, ret, false);
                return;
            }
            // 134 bytes: 4 header bytes, the Lc byte, 128 data bytes and a trailing Le byte.
            final byte[] command = new byte[128 + 6];
            command[0] = (byte)0x80; // this is a command APDU
            command[1] = 0x18; // INS
            command[2] = 0x00; // P1
            command[3] = 0x00; // P2
            command[4] = (byte)0x80; // 128 bytes follow
            System.arraycopy(commandData, 0, command, 5, 128);
            command[command.length - 1] = 0x00; // Le
            SetPassCodeCommand.LOG.trace("Sending set pass code auth command");
            channel.sendApdu(command, new SetPassCodeStep(owner, 2));
            return;
        }

        default:
        {
            // handle reply and finish
            int sw1 = (int)response[0] & 0xFF;

            if ( (sw1 == 0x90) && ( ( ( (int)response[1]) & 0xFF) == 0x00))
            {
                owner.finishSetPassCode(channel, 0, true);
            }
            else if ( (sw1 == 0x67) && ( ( ( (int)response[1]) & 0xFF) == 0x00))
            {
                owner.finishSetPassCode(channel, 18, false);
            }
            else if ( (sw1 == 0x69) && ( ( ( (int)response[1]) & 0xFF) == 0x85))
            {
                owner.finishSetPassCode(channel, 11, false);
            }
            else if ( (sw1 == 0x6A) && ( ( ( (int)response[1]) & 0xFF) == 0x80))
            {
                owner.finishSetPassCode(channel, 17, false);
            }
            else if ( (sw1 == 0x6A) && ( ( ( (int)response[1]) & 0xFF) == 0x86))
            {
                owner.finishSetPassCode(channel, 16, false);
            }
            else
            {
                owner.finishSetPassCode(channel, 19, false);
            }
            return;
        }
        }
    }
}

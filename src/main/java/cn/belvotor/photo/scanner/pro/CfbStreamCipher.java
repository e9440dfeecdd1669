/*
 * Runs a block cipher in cipher feedback mode, handling one segment of blockSize bytes per
 * processBytes call. init stores the IV, resets, and keys the engine; reset copies the IV into the
 * feedback register. processBytes encrypts the register, XORs that into the input, then shifts the
 * produced bytes into the register. The register carries state from call to call, so segments must
 * be passed in stream order after init.
 */
package cn.belvotor.photo.scanner.pro;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.params.ParametersWithIV;

import java.util.Arrays;

public class CfbStreamCipher {
    public BlockCipher cipher = null;
    public int blockSize;
    public byte[] iv;
    public byte[] cfbRegister;
    public byte[] cfbOutput;

    public CfbStreamCipher(BlockCipher cipher, int bitBlockSize) {
        this.cipher = cipher;
        // Segment size in bytes, taken from the bit count; e.g. 64 bits gives 8, while the three
        // buffers follow the engine's own block size.
        this.blockSize = bitBlockSize / 8;
        this.iv = new byte[cipher.getBlockSize()];
        this.cfbRegister = new byte[cipher.getBlockSize()];
        this.cfbOutput = new byte[cipher.getBlockSize()];
    }

    public int processBytes(byte[] in, int inOff, byte[] out, int outOff) throws DataLengthException, IllegalStateException {
        // Each call consumes exactly blockSize bytes; if fewer remain in the input or output it
        // throws instead of handling a partial segment.
        if (inOff + this.blockSize > in.length) {
            throw new DataLengthException("input buffer too short");
        } else if (this.blockSize + outOff > out.length) {
            throw new DataLengthException("output buffer too short");
        } else {
            this.cipher.processBlock(this.cfbRegister, 0, this.cfbOutput, 0);
            int index = 0;
            while (index < this.blockSize) {
                out[outOff + index] = (byte) (this.cfbOutput[index] ^ in[inOff + index]);
                index++;
            }
            // Shift the register left and append the bytes just produced
            byte[] register = this.cfbRegister;
            // E.g. a 16-byte register with 8-byte segments: bytes 8 to 15 move to 0 to 7, then the
            // 8 bytes just written to out fill 8 to 15.
            System.arraycopy(register, this.blockSize, register, 0, register.length - this.blockSize);
            byte[] shiftedRegister = this.cfbRegister;
            System.arraycopy(out, outOff, shiftedRegister, shiftedRegister.length - this.blockSize, this.blockSize);
            return this.blockSize;
        }
    }

    public String getAlgorithmName() {
        return this.cipher.getAlgorithmName() + "/CFB" + (this.blockSize * 8);
    }

    public void init(CipherParameters params) throws IllegalArgumentException {
        if (params instanceof ParametersWithIV) {
            ParametersWithIV paramsWithIv = (ParametersWithIV) params;
            byte[] ivBytes = paramsWithIv.getIV();
            // A short IV is right-aligned after zero bytes. A long IV is cut to the engine block
            // length.
            if (ivBytes.length < this.iv.length) {
                System.arraycopy(ivBytes, 0, this.iv, this.iv.length - ivBytes.length, ivBytes.length);
                Arrays.fill(this.iv, 0, this.iv.length - ivBytes.length, (byte) 0);
            } else {
                System.arraycopy(ivBytes, 0, this.iv, 0, this.iv.length);
            }
            reset();
            // The engine is keyed for encryption in both branches, because here it only turns the
            // register into keystream.
            this.cipher.init(true, paramsWithIv.getParameters());
            return;
        }
        reset();
        this.cipher.init(true, params);
    }

    public void generateKeyStream(byte[] out) {
        // Writes one full engine block of keystream from the current register without XOR and
        // without advancing the register.
        this.cipher.processBlock(this.cfbRegister, 0, out, 0);
    }

    public int getBlockSize() {
        return this.blockSize;
    }

    public void reset() {
        byte[] ivBytes = this.iv;
        System.arraycopy(ivBytes, 0, this.cfbRegister, 0, ivBytes.length);
        this.cipher.reset();
    }
}
